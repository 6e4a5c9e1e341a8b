package com.jaltatec.appyrestaurants;

import com.github.paolorotolo.appintro.AppIntro;

/**
 * The intro tour's base: AppIntro's pager with its slides, indicator and skip, next and done
 * buttons.
 */
public abstract class AppIntroTour extends AppIntro {
}
