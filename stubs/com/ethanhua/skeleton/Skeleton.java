// Stand-in for Skeleton 1.1.1 (com.ethanhua:skeleton), which no registry here serves: the entry point
// that binds a skeleton to the view it covers.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
