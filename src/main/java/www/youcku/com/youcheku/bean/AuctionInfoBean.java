/*
 * Holds a socket payload of auction entries, "baling" entries and a cache-update record, and lets
 * the whole object be passed between Android components as a Parcelable. The outer Parcel
 * constructor rebuilds each list through the nested types' CREATOR objects, so each nested type
 * must write its fields in the same order its own Parcel constructor reads them. AuctionInfo and
 * BlingData carry the same five fields but serialize them in different orders, so their parcel
 * formats are not interchangeable. CacheUpdateTimeDTO nests two lists of AuctionDTO records.
 * Paging, message and status fields come from BaseSocketDataBean.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the three fields declared here go into the parcel; the fields inherited from
 * BaseSocketDataBean are not written, so after a round trip they hold their defaults (0 or null).
 */
public class AuctionInfoBean extends BaseSocketDataBean implements Parcelable {

    private List<AuctionInfo>   data;
    private List<BlingData>     baling;
    private CacheUpdateTimeDTO  cache_update_time;

    /**
     * Reads data, then baling, then cache_update_time, the same order writeToParcel uses; changing
     * one side without the other misaligns every later read.
     */
    public AuctionInfoBean(Parcel in) {
        data = in.createTypedArrayList(AuctionInfo.CREATOR);
        baling = in.createTypedArrayList(BlingData.CREATOR);
        // The class loader is passed so readParcelable can resolve the nested CacheUpdateTimeDTO
        // class whose name was recorded in the stream.
        cache_update_time = in.readParcelable(CacheUpdateTimeDTO.class.getClassLoader());
    }

    public List<BlingData> getBaling() {
        return baling;
    }

    public CacheUpdateTimeDTO getCache_update_time() {
        return cache_update_time;
    }

    public List<AuctionInfo> getData() {
        return data;
    }

    public void setBaling(List<BlingData> baling) {
        this.baling = baling;
    }

    public void setCache_update_time(CacheUpdateTimeDTO cache_update_time) {
        this.cache_update_time = cache_update_time;
    }

    public void setData(List<AuctionInfo> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the element count and then each element through its own
        // writeToParcel; a null list is stored as a count of -1 and comes back as null, while an
        // empty list comes back as an empty list.
        dest.writeTypedList(data);
        dest.writeTypedList(baling);
        // writeParcelable records the class name before the contents, and the reading side uses
        // that name with the class loader passed to readParcelable.
        dest.writeParcelable(cache_update_time, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances; newArray only allocates a typed array of nulls for the
     * framework to fill.
     */
    public static final Creator<AuctionInfoBean> CREATOR = new Creator<AuctionInfoBean>() {
        @Override
        public AuctionInfoBean createFromParcel(Parcel in) {
            return new AuctionInfoBean(in);
        }

        @Override
        public AuctionInfoBean[] newArray(int size) {
            return new AuctionInfoBean[size];
        }
    };

    /**
     * One auction entry; the no-argument constructor leaves every String null and limit_time at 0
     * until setters or the Parcel constructor fill them.
     */
    public static class AuctionInfo implements Parcelable {
        private String id;
        private String end_time;
        /**
         * The only numeric field, written with writeLong and read with readLong; the rest travel
         * as strings.
         */
        private long limit_time;
        private String price;
        private String status;


        public AuctionInfo() {}

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "AuctionInfo{" +
                    "id='" + id + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", limit_time=" + limit_time +
                    ", price='" + price + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is id, end_time, limit_time, price, status; the Parcel constructor below must
            // read in exactly this order.
            dest.writeString(id);
            dest.writeString(end_time);
            dest.writeLong(limit_time);
            dest.writeString(price);
            dest.writeString(status);
        }

        /**
         * Mirrors writeToParcel field by field; reading a long where a String was written would
         * shift every field that follows.
         */
        public AuctionInfo(Parcel in) {
            id = in.readString();
            end_time = in.readString();
            limit_time = in.readLong();
            price = in.readString();
            status = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AuctionInfo> CREATOR = new Creator<AuctionInfo>() {
            @Override
            public AuctionInfo createFromParcel(Parcel in) {
                return new AuctionInfo(in);
            }

            @Override
            public AuctionInfo[] newArray(int size) {
                return new AuctionInfo[size];
            }
        };
    }

    /**
     * Same fields as AuctionInfo, but the only declared constructor reads from a Parcel, and the
     * parcel order is id, status, end_time, limit_time, price.
     */
    public  static class BlingData implements Parcelable {
        private String id;
        private String status;
        private String end_time;
        private long limit_time;
        private String price;

        public BlingData(Parcel in) {
            id = in.readString();
            status = in.readString();
            end_time = in.readString();
            limit_time = in.readLong();
            price = in.readString();
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the BlingData Parcel constructor, which reads status before
            // end_time.
            dest.writeString(id);
            dest.writeString(status);
            dest.writeString(end_time);
            dest.writeLong(limit_time);
            dest.writeString(price);
        }

        public static final Creator<BlingData> CREATOR =  new Creator<BlingData>() {
            @Override
            public BlingData createFromParcel(Parcel in) {
                return new BlingData(in);
            }

            @Override
            public BlingData[] newArray(int size) {
                return new BlingData[size];
            }
        };
    }

    /**
     * Groups two lists of AuctionDTO records, one under auction and one under baling, each exposed
     * through plain getters and setters.
     */
    public static class CacheUpdateTimeDTO implements Parcelable {

        private List<AuctionDTO> auction;
        private List<AuctionDTO> baling;

        public CacheUpdateTimeDTO(Parcel in) {
        }

        public List<AuctionDTO> getAuction() {
            return auction;
        }

        public List<AuctionDTO> getBaling() {
            return baling;
        }

        public void setAuction(List<AuctionDTO> auction) {
            this.auction = auction;
        }

        public void setBaling(List<AuctionDTO> baling) {
            this.baling = baling;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Creator<CacheUpdateTimeDTO> CREATOR = new Creator<CacheUpdateTimeDTO>() {
            @Override
            public CacheUpdateTimeDTO createFromParcel(Parcel in) {
                return new CacheUpdateTimeDTO(in);
            }

            @Override
            public CacheUpdateTimeDTO[] newArray(int size) {
                return new CacheUpdateTimeDTO[size];
            }
        };

        public static class AuctionDTO implements Parcelable {
            private String id;
            private String car_id;
            private long update_time;

            /**
             * Reads id, car_id and then the long update_time, the order writeToParcel writes them.
             */
            public AuctionDTO(Parcel in) {
                id = in.readString();
                car_id = in.readString();
                update_time = in.readLong();
            }

            public String getCar_id() {
                return car_id;
            }

            public String getId() {
                return id;
            }

            public long getUpdate_time() {
                return update_time;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUpdate_time(long update_time) {
                this.update_time = update_time;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(car_id);
                dest.writeLong(update_time);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AuctionDTO> CREATOR = new Creator<AuctionDTO>() {
                @Override
                public AuctionDTO createFromParcel(Parcel in) {
                    return new AuctionDTO(in);
                }

                @Override
                public AuctionDTO[] newArray(int size) {
                    return new AuctionDTO[size];
                }
            };
        }
    }
}
