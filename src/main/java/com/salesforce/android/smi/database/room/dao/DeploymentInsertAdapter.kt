/*
 * Inserts a deployment's two text columns. Because of OR IGNORE, a row that breaks a uniqueness
 * constraint is skipped without error and the stored row stays unchanged.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseDeployment

internal class DeploymentInsertAdapter() : EntityInsertAdapter<DatabaseDeployment>() {
  override fun createQuery(): String =
      "INSERT OR IGNORE INTO `DatabaseDeployment` (`developerName`,`organizationId`) VALUES (?,?)"

  override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
    statement.bindText(1, entity.developerName)
    statement.bindText(2, entity.organizationId)
  }
}
