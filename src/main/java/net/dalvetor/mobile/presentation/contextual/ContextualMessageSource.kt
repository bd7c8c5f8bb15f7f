package net.dalvetor.mobile.presentation.contextual

import io.reactivex.m_2

interface ContextualMessageSource {
    /**
     * Items are typed Any, so subscribers must check or cast each value.
     */
    fun observe(): m_2<Any>
}
