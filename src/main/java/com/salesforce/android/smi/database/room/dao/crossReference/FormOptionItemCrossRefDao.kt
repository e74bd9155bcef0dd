/*
 * Room DAO that writes links from select inputs to their option items; a link needs its
 * select-input row saved first.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef

@Dao
internal abstract class FormOptionItemCrossRefDao : UpsertBaseDao<DatabaseFormOptionItemCrossRef>()
