/*
 * Holds a named array of path segments with a type code, supports copying, and updates segments
 * either by replacing the array or by overwriting it in place.
 */
package unnamed;

public abstract class PathDataHolder extends PathHolderBase
{

    public PathSegment [] pathData;
    public String pathName;
    public int pathType;

    public PathDataHolder()
    {
        pathData = null;
        pathType = 0;
    }

    /**
     * The copy shares no array with the source and takes its pathType from it.
     */
    public PathDataHolder(PathDataHolder fromPath)
    {
        pathName = fromPath.pathName;
        pathType = fromPath.pathType;
        pathData = PriceFormatter.copyArray(fromPath.pathData);
    }

    public PathSegment[] getPathData()
    {
        return pathData;
    }

    public String getPathName()
    {
        return pathName;
    }

    /**
     * If arraysEqual reports a difference, pathData gets a fresh copy. Otherwise each segment's
     * type and params are overwritten in place while looping over newPathData, so pathData must be
     * at least that long.
     */
    public void setPathData(PathSegment[] newPathData)
    {
        if (!PriceFormatter.arraysEqual(pathData, newPathData))
        {
            pathData = PriceFormatter.copyArray(newPathData);
            return;
        }
        PathSegment[] pathSegments = pathData;
        for (int i = 0; i < newPathData.length; i++)
        {
            pathSegments[i].type = newPathData[i].type;
            for (int j = 0; j < newPathData[i].params.length; j++)
            {
                pathSegments[i].params[j] = newPathData[i].params[j];
            }

        }

    }
}
