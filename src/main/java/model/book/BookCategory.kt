/*
 * Immutable pairing of a book code with its category code.
 */
package model.book

class BookCategory(val bookCode: String, val cateCode:String)
