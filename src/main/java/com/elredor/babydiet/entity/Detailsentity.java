/*
 * Models the recipe-detail reply. Its info object has every field of a food-list entry and adds
 * the introduction, the ingredients that DetailedlistAdapter shows and the steps that StepAdapter
 * shows.
 */
package com.elredor.babydiet.entity;

import java.util.List;

/**
 * One recipe in full: the fields of a list entry plus its introduction, ingredients and steps.
 */
public class Detailsentity {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Inheriting the list entry's class gives the detail info all of that entry's fields and
     * getters without declaring them again.
     */
    public static class InfoBean extends Foodentity.InfoBean {

        private String introduction;
        private List<MainMaterialsBean> main_materials;
        private List<StepBean> step;

        public String getIntroduction() {
            return introduction;
        }

        public List<MainMaterialsBean> getMain_materials() {
            return main_materials;
        }

        public List<StepBean> getStep() {
            return step;
        }

        /**
         * An ingredient and how much of it.
         */
        public static class MainMaterialsBean {

            private String name;
            private String dosage;

            public String getName() {
                return name;
            }

            public String getDosage() {
                return dosage;
            }
        }

        /**
         * Only the text of a step is kept here; StepAdapter derives its number from its place in
         * the list.
         */
        public static class StepBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
