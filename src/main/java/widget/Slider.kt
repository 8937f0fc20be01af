/* A slider, whose position is its state. */
package widget

class Slider(@JvmField val state: T.FloatStateValue)
