/*
 * Empty public class in the model package with no fields or methods.
 */
package com.elderex.j1yungame.model;

public class TccModel_$$ExternalSynthetic0 {
}
