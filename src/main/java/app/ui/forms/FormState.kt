/* A form's state: submitting while its request runs. */
package app.ui.forms

data class FormState(@JvmField val submitting: Boolean = false)
