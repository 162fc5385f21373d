/*
 * Bridges a native void function that takes three ints and a pointer, in both directions. invoke
 * calls the code at funcPtr, and allocate wraps a Java Function as a native pointer of the same
 * shape; both rely on DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETVERTEXARRAYINDEXED64IVPROC {

    /**
     * The constructor is package-private, so code outside the package cannot create instances, and
     * every member is static.
     */
    PFNGLGETVERTEXARRAYINDEXED64IVPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub lives only as long as arena, so native callers must not use it after the arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int vaobj, int index, int pname, MemorySegment param) {
        try {
            DOWN_MH.invokeExact(
                funcPtr,
                vaobj,
                index,
                pname,
                param
            );
        } catch (Throwable _ex$) {
            throw new AssertionError("should not reach here", _ex$);
        }
    }

    public interface Function {
        void apply(int vaobj, int index, int pname, MemorySegment param);
    }
}
