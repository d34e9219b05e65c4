/*
 * FileProvider subclass that adds no behaviour; all content URI handling is inherited from
 * androidx.
 */
package com.ralvorio.redcolor.Common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
