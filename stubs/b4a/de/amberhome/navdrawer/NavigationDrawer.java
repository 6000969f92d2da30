// Stand-in for a B4A library: the navigation drawer that pro_detail declares and never shows.
package de.amberhome.navdrawer;

/**
 * Has no members, unlike the library class, which builds and drives a sliding drawer.
 */
public class NavigationDrawer {
}
