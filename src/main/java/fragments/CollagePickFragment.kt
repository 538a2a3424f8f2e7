package fragments

/**
 * The photo picker of the collage and scrapbook screens (CollagePickActivity): the same picker as
 * CollageEditFragment.
 */
class CollagePickFragment : CollageEditFragment()
