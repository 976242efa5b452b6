package Zaldelio.Dynamic.modifypack;

/**
 * "Recommended packages" row of the navigation drawer (position 1, or 0 in the annual drawer):
 * the packs and offers the server picks for this subscriber (GetOnlyForYouOffer), listed as cards
 * the same way OnlyForYouFragment lists them, with the same recharge/upgrade/add-on actions.
 */
public class RecommandedPackagesFragment extends OnlyForYouFragment {
}
