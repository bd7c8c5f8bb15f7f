package app.mathutil

/**
 * Public entry point for the number math functions.
 */
class NumberMathImpl private constructor() : NumberMath()
