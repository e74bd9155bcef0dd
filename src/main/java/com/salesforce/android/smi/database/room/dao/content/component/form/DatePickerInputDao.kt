/*
 * Room DAO for the date-picker variant of DatabaseInput; it declares no query and takes all its
 * writes from UpsertBaseDao.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput

@Dao
internal abstract class DatePickerInputDao : UpsertBaseDao<DatabaseDatePickerInput>()
