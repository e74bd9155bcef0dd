/*
 * Implements a choice-list pre-chat field as a data class. Its user input, error, visibility,
 * editability and choice list can change after it is created. Validation is handed to the shared
 * InternalPreChatField rules, so this type adds no checks of its own.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels

data class InternalChoiceListField(
    override val name: String,
    override val order: Int = 0,
    override val labels: PreChatLabels = PreChatLabels(name),
    override val type: PreChatFieldType = PreChatFieldType.ChoiceList,
    override val required: Boolean = false,
    override val maxLength: Int = 0,
    override val choiceListId: String,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var choiceList: ChoiceList = ChoiceList(choiceListId),
    override var isEditable: Boolean = true,
) : ChoiceListField {
    /**
     * A field is valid only when validate reports no error, so the two answers always agree.
     */
    override fun isValid(): Boolean = validate() == PreChatErrorType.None

    override fun validate(): PreChatErrorType = InternalPreChatField.validate(this)
}
