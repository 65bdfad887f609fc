/*
 * Models one node of a tree of tags. Each node holds its child nodes, the nodes selected under it,
 * flags such as isAll, isDefault and isMulti, and view state such as isExpand and the page style.
 * A node is created empty, copied from another node, or restored from a Parcel. writeToParcel
 * writes fields in the same order the Parcel constructor reads them. Only part of the state
 * survives copying or parceling, so callers must set children, selections and view state again.
 */
package cn.daldavel.business.bean.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TagsNode implements Parcelable {

    public static final Creator<TagsNode> CREATOR = new Creator<TagsNode>() {
        @Override
        public TagsNode createFromParcel(Parcel in) {
            return new TagsNode(in);
        }

        @Override
        public TagsNode[] newArray(int size) {
            return new TagsNode[size];
        }
    };

    public ArrayList<TagsNode> children;
    public ArrayList<TagsNode> selectedTags;
    public SelectedPageType selectedPageType;
    public long id;
    public String name;
    public boolean isExpand;
    public boolean isAll;
    public boolean isDefault;
    public boolean isMulti;
    public String type;
    public String typeFlag;
    //存储typetag的index
    public ArrayList<Integer> typeIndex;

    /**
     * Starts children, selectedTags and typeIndex as empty lists, so their getters do not return
     * null on a new node.
     */
    public TagsNode() {
        this.children = new ArrayList<>();
        this.selectedTags = new ArrayList<>();
        this.typeIndex = new ArrayList<>();
    }

    /**
     * Copies only the scalar fields. The new node gets fresh empty lists and no expand state or
     * page type, so children and selections are neither shared with nor taken from the source.
     */
    public TagsNode(TagsNode tagsNode) {
        this();
        this.id = tagsNode.id;
        this.name = tagsNode.name;
        this.isAll = tagsNode.isAll;
        this.isDefault = tagsNode.isDefault;
        this.isMulti = tagsNode.isMulti;
        this.type = tagsNode.type;
        this.typeFlag = tagsNode.typeFlag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. this() is not called, so
     * typeIndex stays null, and isExpand and selectedPageType keep their defaults.
     */
    public TagsNode(Parcel in) {
        children = in.createTypedArrayList(TagsNode.CREATOR);
        selectedTags = in.createTypedArrayList(TagsNode.CREATOR);
        id = in.readLong();
        name = in.readString();
        isAll = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        isMulti = in.readByte() != 0;
        type = in.readString();
        typeFlag = in.readString();
    }

    public ArrayList<TagsNode> getChildren() {
        // A null list yields a fresh empty list that is not stored, so adding to it leaves the
        // node unchanged.
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(ArrayList<TagsNode> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAll() {
        return isAll;
    }

    public ArrayList<TagsNode> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(ArrayList<TagsNode> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public SelectedPageType getSelectedPageType() {
        return selectedPageType;
    }

    public void setSelectedPageType(SelectedPageType selectedPageType) {
        this.selectedPageType = selectedPageType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public String getType() {
        return type;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public ArrayList<Integer> getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(ArrayList<Integer> typeIndex) {
        this.typeIndex = typeIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // isExpand, selectedPageType and typeIndex are not written. Any change to this order must
        // be mirrored in the Parcel constructor.
        parcel.writeTypedList(children);
        parcel.writeTypedList(selectedTags);
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeByte((byte) (isAll ? 1 : 0));
        parcel.writeByte((byte) (isDefault ? 1 : 0));
        parcel.writeByte((byte) (isMulti ? 1 : 0));
        parcel.writeString(type);
        parcel.writeString(typeFlag);
    }

    //选择标签的页面样式
    public enum SelectedPageType {
        WHEEL_VIEW, SECOND_MULTI_PAGE, MULTI_PAGE;
    }
}
