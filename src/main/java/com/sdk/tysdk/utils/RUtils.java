/*
 * Resolves resource ids by name at runtime against the context's package, returning -1 when the
 * context is null or the lookup throws. Most getters use Resources.getIdentifier, which yields 0
 * rather than -1 for a name that does not exist. getDimen, getMenu, getString and getStyleable
 * instead load the generated R inner class by name and read a static field. getonclick checks a
 * view id against a layout tree down to a fixed depth.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

public final class RUtils {
    /**
     * Throwing here also blocks reflective instantiation, so the class can only be used through
     * its static members.
     */
    private RUtils() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * These strings serve two roles: they are passed to getIdentifier as the type name, and they
     * are appended as the R inner class name in the reflective getters.
     */
    public static final String LAYOUT = "layout";
    public static final String ANIM = "anim";
    public static final String ID = "id";
    public static final String DRAWABLE = "drawable";
    public static final String STRING = "string";
    public static final String STYLE = "style";
    public static final String STYLEABLE = "styleable";
    public static final String DIMEN = "dimen";
    public static final String COLOR = "color";
    public static final String ATTR = "attr";
    public static final String MENU = "menu";
    public static final String RAW = "raw";

    public static final String POINT = ".";
    /**
     * Joins an outer and an inner class in a binary class name, as in R$dimen.
     */
    public static final String JOIN = "$";

    private static final String R = "R";


    /**
     * Returns -1 only for a null context or an exception; an unknown name yields getIdentifier's
     * 0, so callers must treat both values as not found.
     */
    public static int getAnim(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, ANIM, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getAttr(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, ATTR, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getColor(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, COLOR, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getDimen(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                String packageNamePath = mContext.getPackageName();
                // For package "com.example.game" this loads "com.example.game.R$dimen". If the R
                // class lives under a different package, ClassNotFoundException is caught and -1
                // is returned.
                Class<?> dimenC = Class.forName(packageNamePath + POINT + R + JOIN + DIMEN);
                Field field = dimenC.getDeclaredField(name);
                // getInt(null) reads the static int constant; a missing field throws
                // NoSuchFieldException, which also ends in -1.
                id = field.getInt(null);
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getDrawable(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, DRAWABLE, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getId(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, ID, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getLayout(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, LAYOUT, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getMenu(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                String packageNamePath = mContext.getPackageName();
                Class<?> dimenC = Class.forName(packageNamePath + POINT + R + JOIN + MENU);
                Field field = dimenC.getDeclaredField(name);
                id = field.getInt(null);
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getRaw(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, RAW, mContext.getPackageName());
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getString(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                String packageNamePath = mContext.getPackageName();
                Class<?> dimenC = Class.forName(packageNamePath + POINT + R + JOIN + STRING);
                Field field = dimenC.getDeclaredField(name);
                id = field.getInt(null);
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public static int getStyle(Context mContext, String name) {
        int id = -1;
        try {
            if (mContext != null) {
                id = mContext.getResources().getIdentifier(name, STYLE, mContext.getPackageName());

            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return id;
    }

    /**
     * Returns the whole attribute id array for a styleable, or null instead of -1 when the context
     * is null or the class or field cannot be found.
     */
    public static int[] getStyleable(Context mContext, String name) {
        int[] b = null;
        try {
            if (mContext != null) {
                String packageNamePath = mContext.getPackageName();
                Class<?> dimenC = Class.forName(packageNamePath + POINT + R + JOIN + STYLEABLE);
                Field field = dimenC.getDeclaredField(name);
                b = (int[]) field.get(null);
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }

        }
        return b;
    }
    /**
     * Has no null check, so a null context raises a NullPointerException that the catch turns into
     * -1 with a stack trace.
     */
    public static int getStyleableAttribute(Context mContext, String name){

        int id = -1;
        try {
            id = mContext.getResources().getIdentifier(name, STYLEABLE, mContext.getPackageName());

        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();

            }
        }
        return id;
    }

    /**
     * Compares ids rather than identity, so any view sharing view's id counts as a match. The
     * nested loops reach children down to four levels below myLayout; deeper descendants are never
     * examined, and myLayout's own id is not compared.
     */
    public static boolean getonclick(View view, ViewGroup myLayout){


        for(int i=0; i<myLayout.getChildCount();i++){
            View v= myLayout.getChildAt(i);
            // Views without an id all report View.NO_ID, so two id-less views compare equal here.
            if (view.getId() == v.getId()){
                return true;
            }else if (v instanceof ViewGroup){
                for(int y=0;y<((ViewGroup)v).getChildCount();y++){
                    View k=((ViewGroup)v).getChildAt(y);
                    if(view.getId() == k.getId()){
                        return true;
                    }else if(k instanceof ViewGroup){
                        for(int j=0;j<((ViewGroup)k).getChildCount();j++){
                            View q=((ViewGroup)k).getChildAt(j);
                            if (view.getId() == q.getId()) {
                                return true;
                            }else if(q instanceof ViewGroup){
                                for(int d=0;d<((ViewGroup)q).getChildCount();d++){
                                    View f=((ViewGroup)q).getChildAt(d);
                                    if(view.getId() == f.getId()){
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * Walks the tree breadth-first from view itself, using the deque as a FIFO queue: pollFirst
     * takes the oldest entry and addLast appends children. Unlike getonclick, it has no depth
     * limit.
     */
    private boolean travelTree(int id, View view) {
        ArrayDeque<View> deque = new ArrayDeque<View>();
        deque.addLast(view);

        while (!deque.isEmpty()) {
            View first = deque.pollFirst();
            // A ViewGroup is both checked and expanded, while a leaf view is only checked.
            if (first instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) first;
                if (id == viewGroup.getId()) {
                    return true;
                }
                final int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    deque.addLast(viewGroup.getChildAt(i));
                }
            } else if (first instanceof View) {
                if (id == first.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

}
