/*
 * Calls or supplies a native function that takes an int and a pointer and returns an int. invoke
 * sends its arguments through DOWN_MH to the address held by funcPtr. allocate binds a Java
 * Function to UP_MH and returns a native stub. Both handles come from the one descriptor DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETVARYINGLOCATIONNVPROC {

    PFNGLGETVARYINGLOCATIONNVPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static int invoke(MemorySegment funcPtr, int program, MemorySegment name) {
        int _x_result;
        try {
            // invokeExact matches types exactly, so the int cast and the argument types must stay
            // in step with DESC, or the call fails at run time.
            _x_result = (int) DOWN_MH.invokeExact(
                funcPtr,
                program,
                name
            );
        } catch (Throwable _ex$) {
            throw new AssertionError("should not reach here", _ex$);
        }
        return _x_result;
    }

    public interface Function {
        int apply(int programObj, MemorySegment name);
    }
}
