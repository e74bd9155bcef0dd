/*
 * Deletes a stored deployment by its developerName alone. organizationId plays no part, so any row
 * with that name is removed.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseDeployment

internal class DeploymentDeleteAdapter() : EntityDeleteOrUpdateAdapter<DatabaseDeployment>() {
  override fun createQuery(): String = "DELETE FROM `DatabaseDeployment` WHERE `developerName` = ?"

  override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
    statement.bindText(1, entity.developerName)
  }
}
