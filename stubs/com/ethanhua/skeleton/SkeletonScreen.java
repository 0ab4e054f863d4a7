// Stand-in for Skeleton 1.1.1 (com.ethanhua:skeleton), which no registry here serves: a placeholder
// that covers a view while its content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
