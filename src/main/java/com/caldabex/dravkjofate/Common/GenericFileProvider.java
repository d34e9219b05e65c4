/*
 * An empty subclass of FileProvider that inherits all of its behavior.
 */
package com.caldabex.dravkjofate.Common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
