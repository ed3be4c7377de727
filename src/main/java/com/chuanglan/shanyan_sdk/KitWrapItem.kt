/*
 * A data class wrapping a named item with a checked flag, a private group name and an optional
 * fragment host.
 */
package com.chuanglan.shanyan_sdk

data class KitWrapItem(
    override val itemType: Int,
    val name: String,
    var checked: Boolean = false,
    private var groupName: String = "",
    val kit: BaseFragmentHost?,
) : KitItem, Cloneable {


    /**
     * super.clone copies fields shallowly, so kit is shared with the original, while checked and
     * groupName are set explicitly.
     */
    public override fun clone(): KitWrapItem {
        val item = super.clone() as KitWrapItem
        item.checked = checked
        item.groupName = groupName
        return item
    }

    companion object
}
