package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

/**
 * A pre-chat field answered by picking a value of [choiceList].
 */
interface ChoiceListField : PreChatField {
    val choiceListId: String
    var choiceList: ChoiceList
}
