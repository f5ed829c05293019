/*
 * Holds one place's display fields plus the code and extra pair that keys its collected state.
 */
package app.core.data.shared.model

class PlaceItem(val name: String?, val address: String?, val phone: String?, val code: String?, val extra: String?)
