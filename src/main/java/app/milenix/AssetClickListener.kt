package app.milenix

/**
 * Listener of the asset composition rows (AssetCompositionAdapter): the row handlers reach the
 * screen through fragment.
 */
class AssetClickListener(@JvmField val fragment: CustomerAssetFragment)
