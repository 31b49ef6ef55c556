/*
 * Keeps an ordered list of integer ids and can cut off every id at or above a given value. addId
 * appends without checking for duplicates, and getToRemoveId removes and returns the ids that are
 * at least the given value. doesIdExist and getAllIds read the same list.
 */
package com.meltetec.questionanswer.helper_class;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IdHandler {
    private List<Integer> ids;

    public IdHandler(){
        ids = new ArrayList<>();
    }

    /**
     * Duplicates are kept. doesIdExist still finds them, and getToRemoveId removes every copy.
     */
    public void addId(int id){
        ids.add(id);
    }

    private void revomeIdAfter(int deleteId){
        for(int i=0; i<ids.size(); i++){
            if(ids.get(i) > deleteId){
                ids.remove(ids.get(i));
            }
        }
    }

    /**
     * Logs the list passed in, not the handler's own list.
     */
    public void dumpId(List<Integer> ids){
        String s = "Current id: ";
        for(int i=0; i<ids.size(); i++){
            s += String.valueOf(ids.get(i)) + " ";
        }

        Log.i("Shree", s);
    }


    /**
     * With ids [3, 5, 8, 6] and id 5, this returns [5, 8, 6] in list order and leaves [3]. remove
     * is given an Integer, so it removes by value rather than by index.
     */
    public List<Integer> getToRemoveId(int id){
        List<Integer> temp  = new ArrayList<>();
        for(int i=0; i<ids.size(); i++){
            if(ids.get(i) >= id){
                temp.add(ids.get(i));
            }
        }
        // iterate backwards so removals don't skip the following element
        for(int i=ids.size()-1; i>=0; i--){
            if(ids.get(i) >= id){
               ids.remove(ids.get(i));
            }
        }
        dumpId(temp);
        return temp;
    }

    public boolean doesIdExist(int id){
        for(Integer number : ids){
            // number is unboxed for the comparison, so the values are compared, not object
            // identity.
            if(number == id){
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the live list, so any change a caller makes alters this handler's state.
     */
    public List<Integer> getAllIds() {
        return ids;
    }
}
