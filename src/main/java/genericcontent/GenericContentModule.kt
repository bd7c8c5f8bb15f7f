package genericcontent

/**
 * Module of the generic content page; it provides nothing beyond what the application component
 * and the markdown module hold.
 */
class GenericContentModule
