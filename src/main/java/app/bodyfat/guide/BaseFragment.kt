/*
 * Abstract base for this package's fragments, built on the aliased app.base.ToolbarFragment.
 */
package app.bodyfat.guide

import app.base.ToolbarFragment as CommonFragment

abstract class BaseFragment : CommonFragment()
