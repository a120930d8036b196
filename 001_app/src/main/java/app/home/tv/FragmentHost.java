/*
 * Member-less marker type; FragmentAction casts objects of it to MainFragment.
 */
package app.home.tv;

public interface FragmentHost {
}
