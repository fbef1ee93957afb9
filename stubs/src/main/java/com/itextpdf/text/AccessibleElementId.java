/*
 * Stand-in for the outside API (AccessibleElementId), not the original library: the identity of an
 * accessible element (compared by identity); the stand-in canvas keys the structure element it made for
 * an element by it, so an element drawn in several pieces stays one structure element.
 */
package com.itextpdf.text;

public class AccessibleElementId {
}
