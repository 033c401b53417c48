/*
 * Read-only tree that Gson fills from a Speakol widget reply. The payload holds items, and each
 * item carries a title, a brand, image media and an events block. That block's click and
 * impression lists hold the URLs to open and the bodies to report. There are no setters, so every
 * value comes from deserialization. Any level missing from the JSON stays null, so readers must
 * null-check each step from payload down to body.
 */
package com.example.administrator.newyoum7.model;

import java.util.List;

/**
 * Speakol widget reply; field names are the widget API's snake_case keys.
 */
public class SpeakolModel {

    private PayloadDTO payload;

    public PayloadDTO getPayload() {
        return payload;
    }

    public static class PayloadDTO {
        private List<ItemsDTO> items;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public static class ItemsDTO {
            private String title;
            private String brand_name;
            /**
             * Holds only the image URL of the item.
             */
            private MediaDTO media;
            /**
             * Null when the reply has no events for the item, so neither click nor impression data
             * is reachable then.
             */
            private EventsDTO events;

            public String getTitle() {
                return title;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public MediaDTO getMedia() {
                return media;
            }

            public EventsDTO getEvents() {
                return events;
            }
        }
    }

    public static class MediaDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class EventsDTO {
        /**
         * One entry per click target; each entry's value.url is the address to open.
         */
        private List<ClickDTO> click;
        /**
         * One entry per impression; each entry's value.body carries the identifiers of that
         * impression.
         */
        private List<ImpressionDTO> impression;

        public List<ClickDTO> getClick() {
            return click;
        }

        public List<ImpressionDTO> getImpression() {
            return impression;
        }
    }

    public static class ClickDTO {
        private ClickValueDTO value;

        public ClickValueDTO getValue() {
            return value;
        }
    }

    public static class ClickValueDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ImpressionDTO {
        private ImpressionValueDTO value;

        public ImpressionValueDTO getValue() {
            return value;
        }
    }

    public static class ImpressionValueDTO {
        private BodyDTO body;

        public BodyDTO getBody() {
            return body;
        }
    }

    /**
     * campaign_id is a long, so campaign ids above the int range still parse, while box_id and
     * domain_id are ints.
     */
    public static class BodyDTO {
        private int box_id;
        private long campaign_id;
        private int domain_id;
        private String token;
        private String widget_id;

        public int getBox_id() {
            return box_id;
        }

        public long getCampaign_id() {
            return campaign_id;
        }

        public int getDomain_id() {
            return domain_id;
        }

        public String getToken() {
            return token;
        }

        public String getWidget_id() {
            return widget_id;
        }
    }
}
