/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.mirono.obec2019.Model.Content;

public class Author {
}
