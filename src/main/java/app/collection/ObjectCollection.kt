/*
 * Abstract mutable collection of arbitrary objects that also implements ObjectCollectionBase.
 */
package app.collection

import markers.ObjectCollectionBase

abstract class ObjectCollection : MutableCollection<Any>, ObjectCollectionBase
