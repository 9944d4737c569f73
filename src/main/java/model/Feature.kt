package model

/**
 * One cell of the home grid: its title, its icon and the QR type it creates (0 for More).
 */
class Feature(@JvmField val titleRes: Int, @JvmField val iconRes: Int, @JvmField val featureId: Int = 0)
