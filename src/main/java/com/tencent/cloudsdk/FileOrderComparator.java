/*
 * Sorts File objects ascending by FileRanker.getOrder, so lower orders come first.
 */
package com.tencent.cloudsdk;

import java.io.File;
import java.util.Comparator;

final class FileOrderComparator implements Comparator
{
    final FileRanker owner;
    
    FileOrderComparator(FileRanker o) 
    {
        owner = o;
    }        
    
    @Override
    public final int compare(Object o1, Object o2) 
    {            
        // Non-File arguments throw ClassCastException here.
        File f1 = (File)o1;
        File f2 = (File)o2;
        return FileRanker.getOrder(f1) - FileRanker.getOrder(f2);
    }
}
