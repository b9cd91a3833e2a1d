package app.me

import androidx.core.backup.sync.SyncStatus
import base.RowModel
import ixbelia.absworkout.abexercises.abs.R

/**
 * The account row of the Me tab: avatar, account name (or the sign-in prompt) and sync state.
 * Shown by [MeSettingItemView].
 */
class SyncDescriptor : RowModel(R.id.setting_account) {
    var avatarUrl: String? = null
    /**
     * Used while the avatar loads and when avatarUrl is null.
     */
    var placeholderRes: Int = R.drawable.icon_user_default
    var title: String? = null
    /**
     * Non-null from the start, so the view reads status without a check.
     */
    var syncStatus: SyncStatus = SyncStatus()
}
