package app.listeners

import androidx.fragment.app.Fragment

/** The workouts screen's third tab (recent); its page is not in the sources, so it is blank. */
class ThirdPageFragment : Fragment()
