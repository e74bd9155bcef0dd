/*
 * Rewrites a stored deployment, finding it by its own developerName. Placeholder 3 repeats
 * placeholder 1, so developerName is written back unchanged and only organizationId can differ.
 * With OR ABORT, a constraint failure aborts the statement.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseDeployment

internal class DeploymentUpdateAdapter() : EntityDeleteOrUpdateAdapter<DatabaseDeployment>() {
  override fun createQuery(): String =
      "UPDATE OR ABORT `DatabaseDeployment` SET `developerName` = ?,`organizationId` = ? WHERE `developerName` = ?"

  override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
    statement.bindText(1, entity.developerName)
    statement.bindText(2, entity.organizationId)
    statement.bindText(3, entity.developerName)
  }
}
