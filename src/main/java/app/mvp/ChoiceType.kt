package app.mvp

/**
 * What a choice button does.
 */
enum class ChoiceType { Regular, Start, Restart, Continue, Facebook }
