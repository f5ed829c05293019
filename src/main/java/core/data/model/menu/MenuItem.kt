/*
 * One menu row: its title and the drawable resource id of its icon.
 */
package core.data.model.menu

class MenuItem(val title: String, val icon: Int)
