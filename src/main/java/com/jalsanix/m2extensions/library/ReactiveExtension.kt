package com.jalsanix.m2extensions.library

import g6.a_2
import io.reactivex.e_2
import io.reactivex.i_2
import io.reactivex.m_2
import io.reactivex.v_2

/**
 * Every reactive type here gets the same observeOnMain/subscribeOnIO pair so call sites read
 * alike.
 */
fun <T> i_2<T>.observeOnMain(): i_2<T> = n(a_2.a())
fun <T> i_2<T>.subscribeOnIO(): i_2<T> = q(n6.a_2.b())

fun <T> m_2<T>.observeOnMain(): m_2<T> = observeOn(a_2.a())
fun <T> m_2<T>.subscribeOnIO(): m_2<T> = subscribeOn(n6.a_2.b())

fun <T> e_2<T>.observeOnMain(): e_2<T> = u(a_2.a())
fun <T> e_2<T>.subscribeOnIO(): e_2<T> = F(n6.a_2.b())

fun <T> v_2<T>.observeOnMain(): v_2<T> = n(a_2.a())
fun <T> v_2<T>.subscribeOnIO(): v_2<T> = r(n6.a_2.b())

fun io.reactivex.a_2.observeOnMain(): io.reactivex.a_2 = l(a_2.a())
fun io.reactivex.a_2.subscribeOnIO(): io.reactivex.a_2 = q(n6.a_2.b())
