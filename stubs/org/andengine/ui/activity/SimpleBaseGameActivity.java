// Stand-in for AndEngine's SimpleBaseGameActivity: the BaseGameActivity stand-in does all its work.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
