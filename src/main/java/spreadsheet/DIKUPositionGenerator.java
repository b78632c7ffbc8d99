package spreadsheet;

import diku.test.quickcheck.Generator;
import diku.test.quickcheck.IntegerGenerator;

/**
 * Draws positions with column and row from 0 to 99, a range small enough that positions repeat
 * now and then.
 */
public class DIKUPositionGenerator implements Generator<DIKUPositionInfo> {
    private final IntegerGenerator coordinates = new IntegerGenerator(0, 99);

    @Override
    public DIKUPositionInfo next() {
        int column = coordinates.next();
        int row = coordinates.next();
        return new DIKUPositionInfo(new Position(column, row), column, row);
    }
}
