package gallery

import android.os.Bundle
import fragments.CollagePickFragment
import minonex.mensuit.photo.editor.activity.CollagePickActivity

/**
 * The listener of CollagePickActivity's picker: the same as CollageEditListener.
 */
class CollagePickListener(extras: Bundle?, activity: CollagePickActivity, fragment: CollagePickFragment) :
    CollageEditListener(extras, activity, fragment)
