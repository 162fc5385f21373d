/*
 * Bridges a native void function of three C ints and two C longs both ways. allocate exposes a
 * Java Function as a native function pointer, and invoke calls a native pointer with the address
 * given per call. offset and size are carried as Java longs.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERRANGENVPROC {

    PFNGLBINDBUFFERRANGENVPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int target, int index, int buffer, long offset, long size);
    }

    /**
     * Order is target, index, buffer, offset, size; offset and size share a type, so a swap would
     * not be caught.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT,
            obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * bindTo in allocate supplies the Function receiver as the first argument; the descriptor must
     * stay equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG));

    /**
     * Native code must stop calling the stub before arena closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int target, int index, int buffer, long offset, long size) {
        try {
            // Any Throwable from this exact-typed call, including a signature mismatch, is
            // rethrown as AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, index, buffer, offset, size);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
