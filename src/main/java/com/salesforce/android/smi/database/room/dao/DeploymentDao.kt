/*
 * Declares the Room queries for stored deployments. Insert, update and delete are inherited from
 * UpsertBaseDao and implemented in DeploymentDao_Impl.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.DatabaseDeployment

@Dao
internal abstract class DeploymentDao : UpsertBaseDao<DatabaseDeployment>() {

  /**
   * Returns the single matching deployment, or null when none exists.
   */
  @Query("SELECT * FROM DatabaseDeployment WHERE developerName=:developerName LIMIT 1")
  abstract suspend fun read(developerName: String): DatabaseDeployment?

  @Query("SELECT * FROM DatabaseDeployment")
  abstract suspend fun readAll(): List<DatabaseDeployment>
}
