/*
 * An empty generic class whose first type parameter is bounded by ProtoMessage. It declares no
 * fields or methods.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class ExtensionHolder<ContainingType extends ProtoMessage, Type> {
}
