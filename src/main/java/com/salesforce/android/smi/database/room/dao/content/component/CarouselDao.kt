/*
 * Room DAO for carousel component rows; it adds nothing to the writes it inherits from
 * UpsertBaseDao.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel

@Dao
internal abstract class CarouselDao : UpsertBaseDao<DatabaseCarousel>()
