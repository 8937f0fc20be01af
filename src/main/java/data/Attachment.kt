/* An attachment that the image viewer shows. */
package data

class Attachment
