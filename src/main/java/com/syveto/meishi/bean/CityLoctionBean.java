/*
 * Mirrors a nested address result as plain holder classes. The top level holds status, info and
 * infocode strings plus one TRegeocode. TRegeocode holds a formatted address, one
 * TAddressComponent, and lists of TAois, TPois, TRoadinters and TRoads. Each class only stores
 * values through getters and setters, so any branch never set stays null. Leaf values are strings,
 * including distances and locations, so numeric use needs parsing by the caller.
 */
package com.syveto.meishi.bean;

import java.util.List;

public class CityLoctionBean {

    /**
     * status is a String, so success checks must compare text rather than test a boolean or a
     * number.
     */
    private String status;
    /**
     * Stays null until setRegeocode is called. Callers walking from regeocode to addressComponent
     * to streetNumber must check each step for null.
     */
    private TRegeocode regeocode;
    private String info;
    private String infocode;

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRegeocode(TRegeocode regeocode) {
        this.regeocode = regeocode;
    }

    public TRegeocode getRegeocode() {
        return regeocode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Static nested, like every class below it, so each can be created without an enclosing
     * CityLoctionBean instance; any code that fills the tree type by type needs this.
     */
    public static class TRegeocode {

        private TAddressComponent addressComponent;

        /**
         * The four lists are stored and returned as the same object, not copies, so editing a
         * returned list changes this TRegeocode. An unset list reads back as null, not empty.
         */
        private List<TAois> aois;
        /**
         * A single ready-made address string, kept apart from the split-out fields in
         * addressComponent; the two are not cross-checked here.
         */
        private String formatted_address;

        private List<TPois> pois;

        private List<TRoadinters> roadinters;

        private List<TRoads> roads;

        public void setAois(List<TAois> aois) {
            this.aois = aois;
        }

        public List<TAois> getAois() {
            return aois;
        }

        public void setPois(List<TPois> pois) {
            this.pois = pois;
        }

        public List<TPois> getPois() {
            return pois;
        }

        public void setRoadinters(List<TRoadinters> roadinters) {
            this.roadinters = roadinters;
        }

        public List<TRoadinters> getRoadinters() {
            return roadinters;
        }

        public void setRoads(List<TRoads> roads) {
            this.roads = roads;
        }

        public List<TRoads> getRoads() {
            return roads;
        }

        public void setAddressComponent(TAddressComponent addressComponent) {
            this.addressComponent = addressComponent;
        }

        public TAddressComponent getAddressComponent() {
            return addressComponent;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        /**
         * Splits the address into country, province, district, township, codes and three
         * sub-objects; every field is optional and null until set.
         */
        public static class TAddressComponent {
            /**
             * The codes are kept as strings, so their text, including any leading zeros, is kept
             * exactly as set.
             */
            private String citycode;
            private String adcode;

            private TBuilding building;
            /**
             * Elements are typed Object, so their content has no fixed shape here; a caller must
             * inspect each element's runtime type before using it.
             */
            private List<Object> businessAreas;

            private TNeighborhood neighborhood;
            private String township;
            private String towncode;
            private String country;
            private String province;
            private String district;

            /**
             * Null until set; check it before reading street, number or distance from it.
             */
            private TStreetNumber streetNumber;

            public void setBusinessAreas(List<Object> businessAreas) {
                this.businessAreas = businessAreas;
            }

            public List<Object> getBusinessAreas() {
                return businessAreas;
            }

            public void setCitycode(String citycode) {
                this.citycode = citycode;
            }

            public String getCitycode() {
                return citycode;
            }

            public void setBuilding(TBuilding building) {
                this.building = building;
            }

            public TBuilding getBuilding() {
                return building;
            }

            public void setTownship(String township) {
                this.township = township;
            }

            public String getTownship() {
                return township;
            }

            public void setTowncode(String towncode) {
                this.towncode = towncode;
            }

            public String getTowncode() {
                return towncode;
            }

            public void setNeighborhood(TNeighborhood neighborhood) {
                this.neighborhood = neighborhood;
            }

            public TNeighborhood getNeighborhood() {
                return neighborhood;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince() {
                return province;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setStreetNumber(TStreetNumber streetNumber) {
                this.streetNumber = streetNumber;
            }

            public TStreetNumber getStreetNumber() {
                return streetNumber;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDistrict() {
                return district;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCountry() {
                return country;
            }

            /**
             * Has no fields, so no building details can be stored in it; an instance carries
             * nothing beyond being non-null.
             */
            public static class TBuilding {
            }

            /**
             * Two strings, name and type, both null until set.
             */
            public static class TNeighborhood {
                private String name;
                private String type;

                public void setName(String name) {
                    this.name = name;
                }

                public String getName() {
                    return name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Holds street, number, location, direction and distance as strings; distance must be
             * parsed before any comparison.
             */
            public static class TStreetNumber {
                private String number;
                private String location;
                private String direction;
                private String distance;

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public String getDistance() {
                    return distance;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getLocation() {
                    return location;
                }

                public void setDirection(String direction) {
                    this.direction = direction;
                }

                public String getDirection() {
                    return direction;
                }

                public void setStreet(String street) {
                    this.street = street;
                }

                public String getStreet() {
                    return street;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getNumber() {
                    return number;
                }

                /**
                 * Declared after the accessors that use it, which Java allows; moving it changes
                 * nothing at runtime.
                 */
                private String street;

            }
        }

        /**
         * One area entry with id, name, type, adcode, location and area. area is a String, so size
         * comparisons need parsing first.
         */
        public static class TAois {
            private String id;
            private String location;
            private String type;
            private String name;
            private String adcode;
            private String area;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getArea() {
                return area;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocation() {
                return location;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * One point entry. distance and poiweight are strings, so sorting by either as text puts
         * "10" before "9" unless the values are parsed first.
         */
        public static class TPois {
            private String id;
            private String location;
            private String type;
            private String distance;
            private String name;
            private String direction;
            private String address;
            private String poiweight;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDistance() {
                return distance;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocation() {
                return location;
            }

            public void setPoiweight(String poiweight) {
                this.poiweight = poiweight;
            }

            public String getPoiweight() {
                return poiweight;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getDirection() {
                return direction;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * One intersection entry that names its two roads separately by first_id/first_name and
         * second_id/second_name, plus its location, direction and distance. The pair keeps the
         * order it was given in.
         */
        public static class TRoadinters {
            private String first_name;
            private String second_name;
            private String distance;
            private String second_id;
            private String location;
            private String direction;
            private String first_id;

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setSecond_name(String second_name) {
                this.second_name = second_name;
            }

            public String getSecond_name() {
                return second_name;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDistance() {
                return distance;
            }

            public void setSecond_id(String second_id) {
                this.second_id = second_id;
            }

            public String getSecond_id() {
                return second_id;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocation() {
                return location;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getDirection() {
                return direction;
            }

            public void setFirst_id(String first_id) {
                this.first_id = first_id;
            }

            public String getFirst_id() {
                return first_id;
            }
        }

        /**
         * One road entry with id, name, location, direction and distance, all stored as strings
         * and null until set.
         */
        public static class TRoads {
            private String id;
            private String distance;
            private String location;
            private String direction;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDistance() {
                return distance;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocation() {
                return location;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getDirection() {
                return direction;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
